/*
 * Starts the Spring Boot application. Beans are named by their fully qualified class name, so
 * classes with the same simple name in different packages don't clash.
 */
package io.github.lorriria.utils;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

@SpringBootApplication(nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
public class LorririaUtilsApplication {

    public static void main(String[] args) {
        SpringApplication.run(LorririaUtilsApplication.class, args);
    }

}
