/*
 * Carries a flow instance, the actions to notify and the acting action view, together with the
 * request's locale and time zone. converseAllToGMT8 rewrites the listed time fields of those
 * objects in place, from that zone to Asia/Shanghai wall time. It therefore needs the zone set
 * first and should run only once per event.
 */
package com.teldatro.flow.event.bus;

import com.teldatro.flow.entity.FlowInstance;
import com.teldatro.flow.entity.FlowInstanceAction;
import com.teldatro.flow.vo.FlowInstanceActionVo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.springframework.util.CollectionUtils;

public class ActionEvent extends DomainEvent{

	private List<FlowInstanceAction> notifyActions;

	private FlowInstanceActionVo actionVo;

	private FlowInstance instance;

	private Locale locale;

	private String timeZone;

	public ActionEvent() {
		super();
	}

	/**
	 * Leaves timeZone null, so setTimeZone must be called before converseAllToGMT8 whenever any
	 * time field is non-null.
	 */
	public ActionEvent(FlowInstance instance, List<FlowInstanceAction> notifyActions, FlowInstanceActionVo actionVo, Locale locale) {
		this.instance = instance;
		this.notifyActions = notifyActions;
		this.actionVo = actionVo;
		this.locale = locale;
	}

	public List<FlowInstanceAction> getNotifyActions() {
		return notifyActions;
	}

	public void setNotifyActions(List<FlowInstanceAction> notifyActions) {
		this.notifyActions = notifyActions;
	}

	public void setInstance(FlowInstance instance) {
		this.instance = instance;
	}

	public FlowInstance getInstance() {
		return instance;
	}

	public FlowInstanceActionVo getActionVo() {
		return actionVo;
	}

	public void setActionVo(FlowInstanceActionVo actionVo) {
		this.actionVo = actionVo;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	protected String identify() {
		// The same key that ActionEventPublisher.identify() returns.
		return "action_event";
	}

	/**
	 * Mutates the shared entities, so listeners see the converted values. With timeZone "UTC", a
	 * createTime of 10:00 becomes 18:00, and a second call would move it on to 02:00 the next day.
	 */
	public void converseAllToGMT8() {
		if(getInstance() != null) {
			getInstance().setCreateTime(converseLocalTimeDateToGMT8(getInstance().getCreateTime()));
			getInstance().setApplyTime(converseLocalTimeDateToGMT8(getInstance().getApplyTime()));
			getInstance().setFinishTime(converseLocalTimeDateToGMT8(getInstance().getFinishTime()));
			getInstance().setRejectedReadTime(converseLocalTimeDateToGMT8(getInstance().getRejectedReadTime()));
		}
		if(!CollectionUtils.isEmpty(notifyActions)) {
			for (FlowInstanceAction action : notifyActions) {
				action.setStartTime(converseLocalTimeDateToGMT8(action.getStartTime()));
				action.setFinishTime(converseLocalTimeDateToGMT8(action.getFinishTime()));
				action.setReadTime(converseLocalTimeDateToGMT8(action.getReadTime()));
			}
		}
		if(actionVo != null) {
			actionVo.setStartTime(converseLocalTimeDateToGMT8(actionVo.getStartTime()));
			actionVo.setFinishTime(converseLocalTimeDateToGMT8(actionVo.getFinishTime()));
			actionVo.setReadTime(converseLocalTimeDateToGMT8(actionVo.getReadTime()));
		}
	}

	/**
	 * Null passes through unchanged. Otherwise the local time is read in timeZone, moved to the
	 * same instant in Asia/Shanghai, and the zone is dropped. An unknown zone ID falls back to GMT
	 * in TimeZone.getTimeZone, and a null ID throws NullPointerException.
	 */
	private LocalDateTime converseLocalTimeDateToGMT8(LocalDateTime localDateTime) {
		if(localDateTime == null) {
			return null;
		}
		return localDateTime.atZone(TimeZone.getTimeZone(timeZone).toZoneId())
				.withZoneSameInstant(ZoneId.of("Asia/Shanghai"))
				.toLocalDateTime();
	}
}
