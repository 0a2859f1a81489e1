package app.notices

/** An event that SuspendDispatch kind 15 lets through. */
interface NoticeEvent
