package com.sydarix.driver.domain.usecase.reservation

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.domain.repository.ReservationRepository
import com.sydarix.driver.presentation.model.CompanyReservationParams

import io.reactivex.Observable

/**
 * Checks a company reservation through the repository; the result arrives wrapped in SydarixResult,
 * so failures come as values rather than stream errors.
 */
class CheckCompanyReservationUseCase(
    private val repository: ReservationRepository
) : SydarixUseCase<Observable<SydarixResult<CompanyCheckResponse>>, CompanyReservationParams>() {

    override fun execute(params: CompanyReservationParams): Observable<SydarixResult<CompanyCheckResponse>> {
        // Passes the params straight through with no checks or mapping.
        return repository.checkCompanyReservation(params)
    }

}
