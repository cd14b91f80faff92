/*
 * Extends androidx FileProvider without overriding anything, so all behaviour is inherited.
 */
package com.telmeren.recruit.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
