// Stand-in for a styled-dialog library's animation duration enum (obfuscated name a_2).
package com.c.a.a.a;

public enum a_2 {
    NORMAL
}
