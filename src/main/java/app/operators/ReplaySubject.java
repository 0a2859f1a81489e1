/*
 * Records every signal from source in a growing buffer of linked blocks and, after each one, calls
 * emit on every registered ReplayInnerSubscriber. Terminal signals are stored as
 * Notification.COMPLETED or an ErrorNotification and also unsubscribe the upstream link.
 * subscribers is only ever replaced whole, so a loop over one read of it is unaffected by later
 * additions.
 */
package app.operators;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;

import rx.subscriptions.CompositeSubscription;

public final class ReplaySubject implements Observer {
    public static final ReplayInnerSubscriber[] EMPTY_SUBSCRIBERS = new ReplayInnerSubscriber[0];
    /**
     * Set by the first terminal signal; after that onNext, onError and onCompleted are ignored.
     */
    public boolean done;
    public final CompositeSubscription subscription;
    /**
     * head is the first block; tail is the block being filled and index its next free slot.
     */
    public Object[] head;
    /**
     * Count of stored values over all blocks; it is written after the slot, so a reader that sees
     * size n can read the first n entries.
     */
    public volatile int size;
    public int index;
    public final int capacity;
    public final Observable source;
    public volatile ReplayInnerSubscriber[] subscribers;
    public Object[] tail;

    public ReplaySubject(Observable source, int capacity) {
        this.capacity=capacity;



        this.source = source;

        this.subscribers = EMPTY_SUBSCRIBERS;
        this.subscription = new CompositeSubscription(1);
    }

    // values are stored in linked blocks; the last slot of a full block points to the next one
    public final void add(Object value) {

        // Example with capacity 2: a and b fill the first block; c finds index 2, starts a new
        // block, links it from the old block's last slot and resets index to 1.
        if (this.size == 0) {
            // One slot beyond capacity holds the link to the next block.
            Object[] block = new Object[this.capacity + 1];
            this.head = block;
            this.tail = block;
            block[0] = value;
            this.index = 1;
            this.size = 1;
        } else if (this.index == this.capacity) {
            Object[] block =  new Object[this.capacity + 1];
            block[0] = value;
            this.tail[this.capacity] = block;
            this.tail = block;
            this.index=1;
            ++this.size;
        } else {
            this.tail[this.index++] = value;
            ++this.size;
        }
    }


    public final void emitToSubscribers() {
        ReplayInnerSubscriber[] current = this.subscribers;

        // Iterates the array read once above, so subscribers added during this pass are not
        // visited.
        for(ReplayInnerSubscriber subscriber:current) {
            subscriber.emit();
        }
    }

    @Override
    public final void onCompleted() {

        boolean myDone=this.done;
        if(!myDone) {
            this.done=true;
            this.add(Notification.COMPLETED);
            this.subscription.unsubscribe();
            this.emitToSubscribers();
        }
    }


    @Override
    public final void onError(Throwable e) {

        if(!this.done) {
            this.done=true;
            this.add(new ErrorNotification(e));
            this.subscription.unsubscribe();
            this.emitToSubscribers();
        }
    }



    @Override
    public final void onNext(Object t) {
        if(!this.done) {
        Object newVal;
        if(t==null) {
            // A null value is buffered as Notification.NULL_VALUE instead.
            newVal=Notification.NULL_VALUE;
        } else {
            newVal = t;
        }
            this.add(newVal);
            this.emitToSubscribers();

        }

    }

    @Override
    public final String toString() {
        int capacity=this.capacity;


        int size=this.size;
        int count=0;
        int position=0;
        ArrayList list = new ArrayList(size + 1);
        Object[] block=this.head;

        // Walks blocks the way add fills them, following the link after each capacity entries;
        // with size 0 head is never read and the result is "[]".
        while(count<size) {
            list.add(block[position]);

            ++count;
            if(++position==capacity) {
                block=(Object [])block[capacity];

                position=0;

            }
        }

        return list.toString();
    }
}
