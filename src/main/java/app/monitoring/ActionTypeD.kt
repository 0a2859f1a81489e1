package app.monitoring

data object ActionTypeD : DalnoraAction
