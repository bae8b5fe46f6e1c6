package com.lidroid.xutils;

/** Stand-in for xUtils 2's bitmap loader, which no registry serves: ListAdapter only takes it as a parameter. */
public class BitmapUtils {
}
