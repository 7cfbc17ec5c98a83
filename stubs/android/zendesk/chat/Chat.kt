// Stand-in for Zendesk Chat (not served from Maven Central): keeps the visitor info the app sets.
package zendesk.chat

enum class Chat {
    INSTANCE;

    private val providers = Providers()

    fun providers(): Providers? = providers
}

class Providers {
    private val profileProvider = ProfileProvider()
    fun profileProvider(): ProfileProvider = profileProvider
}

class ProfileProvider {
    var visitorInfo: VisitorInfo? = null
        private set

    /**
     * The callback is ignored and never called, whereas Zendesk's SDK reports the result through
     * it.
     */
    fun setVisitorInfo(visitorInfo: VisitorInfo, callback: Any?) {
        this.visitorInfo = visitorInfo
    }
}

class VisitorInfo(val name: String?, val email: String?) {
    class Builder {
        private var name: String? = null
        private var email: String? = null
        fun withName(name: String) = apply { this.name = name }
        fun withEmail(email: String) = apply { this.email = email }
        fun build() = VisitorInfo(name, email)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
