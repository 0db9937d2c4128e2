/*
 * A FileProvider subclass with no added behaviour, giving the app its own provider class.
 */
package com.game.new3699game.utils;

import androidx.core.content.FileProvider;

public class DyFileProvider extends FileProvider {
}
