/*
 * Subclasses the AndroidX FileProvider without changes, inheriting all of its behavior.
 */
package com.hv.overseas.hltv.util;

import androidx.core.content.FileProvider;

public class TelneRiaFileProvider extends FileProvider {
}
