package om;

/**
 * Marker for the program's function objects (the one-argument dn.c_2 and its kin), so an adapter
 * can hand back the function it wraps.
 */
public interface e_2 {
}
