package app.monitoring

data object ActionTypeB : DalnoraAction
