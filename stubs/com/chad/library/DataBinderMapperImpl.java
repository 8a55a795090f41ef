// A stand-in for the recycler-adapter helper library (com.chad.library) mapper: like the adapters library's, it brings no binding layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
