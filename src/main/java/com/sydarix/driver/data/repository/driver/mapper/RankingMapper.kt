/*
 * Wraps the ranking value of a RankingResponse in a domain Ranking entity and passes it through
 * unchanged.
 */
package com.sydarix.driver.data.repository.driver.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.driver.RankingResponse
import com.sydarix.driver.domain.entity.driver.Ranking

class RankingMapper : IMapper<RankingResponse, Ranking?>() {
    override fun map(input: RankingResponse): Ranking {
        return Ranking(input.ranking)
    }

}
