/*
 * Extends androidx FileProvider and inherits all of its behaviour unchanged.
 */
package com.game.new3699game.utils;

import androidx.core.content.FileProvider;

public class JFQFileProvider extends FileProvider {
}
