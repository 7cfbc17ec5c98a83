// Stand-in for Zendesk's SDK core (not served from Maven Central): holds the identity the app sets.
package zendesk.core

enum class Zendesk {
    INSTANCE;

    var identity: Identity? = null
        private set

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }
}

interface Identity

class AnonymousIdentity(val name: String? = null, val email: String? = null) : Identity {
    class Builder {
        private var name: String? = null
        private var email: String? = null
        fun withNameIdentifier(name: String) = apply { this.name = name }
        fun withEmailIdentifier(email: String) = apply { this.email = email }
        fun build(): Identity = AnonymousIdentity(name, email)
    }
}
