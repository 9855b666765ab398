/*
 * Starts the Spring context from LorririaUtilsApplication and asserts that both DateUtils classes
 * are beans: the one in this package and the one under io.github.lorriria.utils.utils.
 */
package io.github.lorriria.utils;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest(classes = LorririaUtilsApplication.class)
class LorririaUtilsApplicationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void contextHoldsBothDateUtils() {
        assertNotNull(context.getBean(DateUtils.class));
        assertNotNull(context.getBean(io.github.lorriria.utils.utils.DateUtils.class));
    }
}
