package com.google.android.libraries.places.internal;

/**
 * The places client's component: the providers of its object graph, one per field, assigned in
 * order when the client core is created (a is the context provider, b its derived provider, c the
 * service holder, and so on up to s) and read back with casts by the code that builds on them.
 * A field read before it is assigned is null.
 */
public final class oh0 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;
}
