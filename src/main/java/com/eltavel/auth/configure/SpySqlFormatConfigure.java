/*
 * Formats p6spy SQL events by writing the execution time, the full SQL and the elapsed
 * milliseconds to the SLF4J info log, then returns an empty string, so p6spy receives no formatted
 * text of its own.
 */
package com.eltavel.auth.configure;

import com.p6spy.engine.spy.appender.MessageFormattingStrategy;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * sql日志格式配置
 */
public class SpySqlFormatConfigure implements MessageFormattingStrategy {

	private static final Logger log = LoggerFactory.getLogger(SpySqlFormatConfigure.class);
	private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

	@Override
	public String formatMessage(int connectionId, String now, long elapsed,
								String category, String prepared, String sql, String url) {
		// The now argument is epoch milliseconds as text, so a non-numeric value makes
		// Long.parseLong throw NumberFormatException before anything is logged.
		String date = dateFormat.format(Instant.ofEpochMilli(Long.parseLong(now)));
		if (log.isInfoEnabled()) {
			log.info("执行时间： {}", date);
			log.info("完整sql： {}", sql);
			log.info("耗时：{} 毫秒", elapsed);
		}
		return "";
	}
}
