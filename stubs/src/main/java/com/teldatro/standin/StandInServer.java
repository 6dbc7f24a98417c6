package com.teldatro.standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.ClassPathResource;

/**
 * Stand-in server for the maker's services (privilege, organize, message hub, JPush, websocket)
 * and the project's own "approval-form" and "shopweb-core" paths, all on one port of this machine.
 * Its settings are standin.yml; its organisation is standin-data.json.
 */
@SpringBootApplication
public class StandInServer {

    public static void main(String[] args) {
        start(args);
    }

    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(StandInServer.class).properties("spring.config.name=standin").run(args);
    }

    @Bean
    public Directory directory(ObjectMapper objectMapper) throws IOException {
        try (InputStream data = new ClassPathResource("standin-data.json").getInputStream()) {
            return objectMapper.readValue(data, Directory.class);
        }
    }
}
