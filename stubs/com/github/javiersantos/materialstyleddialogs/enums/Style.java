package com.github.javiersantos.materialstyleddialogs.enums;

/**
 * Stand-in for the styled-dialogs library's Style enum (the library is not served): the one style the
 * app uses, drawn by styleddialog.StyledDialogs.
 */
public enum Style {
    /**
     * The library's Style also has HEADER_WITH_ICON.
     */
    HEADER_WITH_TITLE
}
