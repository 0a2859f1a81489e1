package events

data object EventTypeI : DalnoraEvent
