package functional;

/**
 * Maps one value of a stream to another (or to a test result). Being an RxJava function as well,
 * a mapper can be handed to RxJava's map, flatMap and filter steps directly.
 */
public interface Mapper extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(Object value);
}
