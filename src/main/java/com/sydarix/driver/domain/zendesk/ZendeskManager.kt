/*
 * Links the signed-in driver to the Zendesk support and chat SDKs. setUser pushes the driver's
 * name and email into both the chat visitor profile and the core identity. launchHelpCenter fills
 * in that identity from the stored driver when none is set, then opens the help center. clear
 * resets both to anonymous values. All three work on the SDK singletons, so calls from anywhere in
 * the app share the same state.
 */
package com.sydarix.driver.domain.zendesk

import android.content.Context

import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource

import zendesk.chat.Chat
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.guide.HelpCenterActivity

object ZendeskManager {

    fun launchHelpCenter(context: Context) {
         // If no identity is set and no driver is stored, the help center still opens without an
         // identity.
         if(Zendesk.INSTANCE.identity == null){
             val driver = DriverDataSource().getDriver()
             driver?.let {
                 setUser(it)
             }
         }
         HelpCenterActivity.builder().show(context)
    }

    fun setUser(driver: DriverResponse){
        val visitorInfo: VisitorInfo = VisitorInfo.builder()
            .withName("${driver.first_name} ${driver.last_name}")
            .withEmail(driver.email ?: "")
            .build()

        // providers() may return null. The safe calls then skip the visitor update, but the
        // identity below is still set.
        val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
        profileProvider?.setVisitorInfo(visitorInfo, null)

        val identity: Identity = AnonymousIdentity.Builder()
            .withNameIdentifier("${driver.first_name} ${driver.last_name}")
            .withEmailIdentifier(driver.email ?: "")
            .build()
        Zendesk.INSTANCE.setIdentity(identity)

    }

    fun clear(){
        // Cambia nombre y email de la conversacion.
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity())

        val visitorInfo: VisitorInfo = VisitorInfo.builder().build()

        val profileProvider = Chat.INSTANCE.providers()?.profileProvider()
        profileProvider?.setVisitorInfo(visitorInfo, null)
    }
}
