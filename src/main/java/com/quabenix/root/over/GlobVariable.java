/*
 * Static values shared across the app: two string lists and one int.
 */
package com.quabenix.root.over;

import java.util.ArrayList;

public class GlobVariable {
    static ArrayList<String> path_t=new ArrayList<String>();
    static int poison;
    static ArrayList<String> path_p=new ArrayList<String>();
}
