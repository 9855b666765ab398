/*
 * Spring Boot entry point for the application. Beans are named by their fully qualified class
 * names, so classes with the same simple name in different packages don't clash.
 */
package io.github.lorriria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;

@EnableConfigurationProperties
@SpringBootApplication(nameGenerator = FullyQualifiedAnnotationBeanNameGenerator.class)
public class LorririaUtilsApplication {

	public static void main(String[] args) {
		SpringApplication.run(LorririaUtilsApplication.class, args);
	}
}
