package com.kika.kikaguide.moduleBussiness.theme.model;

public class Designer {
    public String key;
    public String name;
}
