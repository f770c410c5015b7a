package com.game.hl.entity.reponseBean;

import com.orm.annotation.Table;

/**
 * A private-game question (system/questions type 2, VIP only), stored by IssueVipSyncCallback in
 * its own table, with the columns of Issue.
 */
@Table(name = "IssueVip")
public class IssueVip extends Issue {
}
