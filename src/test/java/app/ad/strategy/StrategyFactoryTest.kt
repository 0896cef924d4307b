/*
 * Checks that the Duv and Duc strategy factories create strategies keyed __AD_DUV__ and
 * __AD_DUC__, in that order.
 */
package app.ad.strategy

import app.duc.DucStrategyFactory
import app.duv.DuvStrategyFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class StrategyFactoryTest {
    @Test
    fun duvAndDucFactoriesHandOutStrategiesUnderTheirKeys() {
        val factories: List<StrategyFactory<*>> = listOf(DuvStrategyFactory(), DucStrategyFactory())
        assertEquals(listOf("__AD_DUV__", "__AD_DUC__"), factories.map { it.createStrategy().key })
    }
}
