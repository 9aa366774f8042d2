package com.sollevik.dxzlqs.adapter;

import android.widget.BaseAdapter;

/**
 * Abstract BaseAdapter subclass with no members; subclasses implement everything.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
}
