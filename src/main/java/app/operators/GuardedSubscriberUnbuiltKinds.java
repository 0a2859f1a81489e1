// Kinds of GuardedSubscriber that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Kind 1 (GuardedSubscriber(ProductConnection, DispatchingCallback)) is built only in
// app/tasks4/ProductCommandTaskUnbuiltKinds.java (already left out); its onNext branch needs
// DispatchingCallback.onConnected(SubscriptionPair), which exists nowhere. Kind 0 is built by no file either.
package app.operators;

// Imports these lines use:
import com.polidea.rxandroidble.RxBleConnection;
import ble.product.SubscriptionPair;

// ---- `switch (kind)` default branch of GuardedSubscriber.onNext:
            default:
                final RxBleConnection result=(RxBleConnection) t;
                final ProductConnection pconnection=(ProductConnection)listener;

                // Only the first item counts; setting done suppresses later items and errors.
                if(!done) {
                    done=true;
                    pconnection.logInfo("Connection success, calling listener");
                    ((DispatchingCallback)downstream).onConnected(new SubscriptionPair(pconnection,this));
                }
                return;

