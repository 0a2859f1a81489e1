package events

data object EventTypeJ : DalnoraEvent
