package com.obdavex.stxaviers.models;

/**
 * Element type of TransportStation's unused transportNames list; it carries no data.
 */
public class TransportName {
}
