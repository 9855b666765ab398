package io.github.lorriria.utils;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Marks this package as the root for Spring Boot component scanning, so DateUtils is registered as
 * a bean.
 */
@SpringBootApplication
public class LorririaUtilsApplication {

    public static void main(String[] args) {
    }

}
