package app.concurrent.futures;

import concurrent.FutureValue;

public interface AsyncFunction {
    /**
     * Maps an input to a future. A thrown exception becomes the chained future's failure.
     */
    FutureValue apply(Object input) throws Exception;
}
