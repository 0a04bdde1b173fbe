package com.obdavex.stxaviers.adapter;

/**
 * Held as a field by TransportStation and never built or used.
 */
public class ExpandableListViewAdapter {
}
