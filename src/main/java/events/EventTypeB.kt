package events

data object EventTypeB : DalnoraEvent
