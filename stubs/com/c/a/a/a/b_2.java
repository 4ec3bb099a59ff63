// Stand-in for a styled-dialog library's style enum (obfuscated name b_2).
package com.c.a.a.a;

public enum b_2 {
    HEADER_WITH_TITLE
}
