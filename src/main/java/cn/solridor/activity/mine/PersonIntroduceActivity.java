/*
 * Only title() changes, so the layout, the "VALUE" round trip and result code 200 are inherited as
 * they are.
 */
package cn.solridor.activity.mine;

/**
 * 个人介绍: the nick screen with another title
 */
public class PersonIntroduceActivity extends PersonNickActivity
{
	@Override
	String title()
	{
		return "个人介绍";
	}
}
