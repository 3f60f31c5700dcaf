package com.pn.booksourcelib;

public final class R {

    private R() {
    }
}
