/*
 * An empty public class with no fields, methods or constructors.
 */
package com.obdavex.stxaviers.databasehandler;

public class DataBaseHandler {
}
