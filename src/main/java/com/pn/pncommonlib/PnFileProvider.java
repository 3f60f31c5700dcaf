/*
 * Subclasses FileProvider under its own class name, adding no behaviour.
 */
package com.pn.pncommonlib;

import androidx.core.content.FileProvider;

public class PnFileProvider extends FileProvider {
}
