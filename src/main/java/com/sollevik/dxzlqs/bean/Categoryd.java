package com.sollevik.dxzlqs.bean;

/**
 * Empty class with no fields or methods.
 */
public class Categoryd {
}
