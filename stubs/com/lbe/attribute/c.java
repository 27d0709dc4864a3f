package com.lbe.attribute;

import org.json.JSONObject;

/**
 * Stand-in for the maker's attribution record (R8 name {@code c}): media source, click and install
 * time, ad site / plan / campaign / creative ids and the extra values.
 */
public final class c {
    public String a_5;
    public long b;
    public long c_3;
    public String d;
    public String e;
    public String f;
    public String g;
    public JSONObject i = new JSONObject();
}
