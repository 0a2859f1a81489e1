package app.coroutine2

import pn.c1_2
import pn.y_2

// Block that suspends until [action] completes its call
fun sessionPoll(action: c1_2): suspend y_2.() -> Unit = {
    action.P()
}
