package cn.evnono.edu.bean;

/** An image picked from the device, kept by BitmapLoader. */
public class ImageItem {
}
