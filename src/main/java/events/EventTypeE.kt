package events

data object EventTypeE : DalnoraEvent
