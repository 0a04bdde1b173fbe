package com.obdavex.stxaviers.adapter;

/**
 * Held as a field by ImageGallery and never built or used.
 */
public class StudentGalleryGrids {
}
