package com.bralerix.menu.model;

/** An entry of an in-keyboard card menu: a theme, a font or an action. */
public interface Item {
}
