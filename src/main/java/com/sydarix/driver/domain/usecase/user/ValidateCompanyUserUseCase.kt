/*
 * Domain step that passes user lookup parameters to the repository's company-user call and returns
 * that profile stream as is.
 */
package com.sydarix.driver.domain.usecase.user

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.user.UserProfileResponse
import com.sydarix.driver.domain.repository.UserRepository
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams

import io.reactivex.Observable

class ValidateCompanyUserUseCase (
    private val userRepository: UserRepository
): SydarixUseCase<Observable<SydarixResult<UserProfileResponse>>, GetUserParams>() {

    /**
     * This method only delegates. Any check the class name implies happens in the repository call,
     * not here.
     */
    override fun execute(params: GetUserParams): Observable<SydarixResult<UserProfileResponse>> {
        return userRepository.getCompanyUser(params)
    }
}
