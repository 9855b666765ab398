package io.github.lorriria;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Spring Boot entry class; configuration-properties binding is switched on here.
 */
@EnableConfigurationProperties
@SpringBootApplication
public class LorririaUtilsApplication {

	public static void main(String[] args) {
	}
}
