package functional;

/**
 * Maps one value of a stream to another (or to a test result). Being an RxJava function (1.x Func1
 * and 2.x Function) as well, a mapper can be handed to RxJava's map, flatMap and filter steps
 * directly.
 */
public interface Mapper extends io.reactivex.functions.Function<Object, Object>, rx.functions.Func1<Object, Object> {
    @Override
    Object apply(Object value);

    @Override
    default Object call(Object value) {
        return apply(value);
    }
}
