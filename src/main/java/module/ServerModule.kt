package module

/** The server areas offered, for BuyPhoneServerView. */
class ServerModule(val servers: List<String>) : StyleModule()
